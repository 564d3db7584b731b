package app.di;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponent selfRef = this;

    public final SingletonComponent singletonComponent;

    public final n2.a_2 factoryProvider;

    public ActivityRetainedComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.factoryProvider = k2.a_2.a(new FactoryProvider());
    }
}
