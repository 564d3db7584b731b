package app.di;

/**
 * Abstract base that gathers the interfaces ViewModelComponent implements.
 */
public abstract class ViewModelComponentBase implements f2.h_2, j2.a_2 {}
