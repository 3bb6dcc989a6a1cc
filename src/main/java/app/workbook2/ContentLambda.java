/*
 * Produces a fresh WorkbookPageListSource from the stored text each time it is invoked, so calls
 * never share a source instance.
 */
package app.workbook2;

// Lambda 类：创建 WorkbookPageListSource
public final class ContentLambda extends kotlin.jvm.internal.Lambda<WorkbookPageListSource> implements kotlin.jvm.functions.Function0<WorkbookPageListSource> {
    public final String text;

    public ContentLambda(String str) {
        super(0);
        this.text = str;
    }

    @Override
    public final WorkbookPageListSource invoke() {
        return new WorkbookPageListSource(this.text);
    }
}
