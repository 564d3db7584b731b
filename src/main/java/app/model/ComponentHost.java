package app.model;

import N3.O_2;
import N3.T_2;

import Q3.f_2;

/**
 * Extends O_2 and f_2 and exposes its component through component().
 */
public interface ComponentHost extends O_2, f_2 {
    T_2 component();
}
