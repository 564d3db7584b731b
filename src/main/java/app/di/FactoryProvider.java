package app.di;

public final class FactoryProvider implements n2.a_2 {
    @Override
    public final Object get() {
        return new f2.k_2();
    }
}
