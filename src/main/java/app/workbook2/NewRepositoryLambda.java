/*
 * Stateless factory that returns a new SchoolClassListSource on each invoke, shared through a
 * single INSTANCE.
 */
package app.workbook2;

// Lambda 类：创建 SchoolClassListSource
public final class NewRepositoryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NewRepositoryLambda INSTANCE = new NewRepositoryLambda();

    public NewRepositoryLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SchoolClassListSource();
    }
}
