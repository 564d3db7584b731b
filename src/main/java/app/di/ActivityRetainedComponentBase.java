package app.di;

/**
 * Abstract base that gathers the interfaces ActivityRetainedComponent implements.
 */
public abstract class ActivityRetainedComponentBase implements c2.a_2, g2.a_2, g2.f_2, j2.a_2 {}
