/*
 * Returns a new SchoolClassWorkListSource built from the stored string each time it is invoked,
 * sharing no instance between calls.
 */
package app.workbook2;

// Lambda 类：创建 SchoolClassWorkListSource
public final class StringViewModelLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String value;

    public StringViewModelLambda(String str) {
        super(0);
        this.value = str;
    }

    @Override
    public final Object invoke() {
        return new SchoolClassWorkListSource(this.value);
    }
}
