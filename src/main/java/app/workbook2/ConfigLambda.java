/*
 * Supplies a new WorkBookPageRecordListSource on every invoke, built from the stored name, path
 * and key.
 */
package app.workbook2;

// Lambda 类：创建 PageRecordListSource
public final class ConfigLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final String name;
    public final String path;
    public final String key;
    public final boolean enabled;

    public ConfigLambda(String name, String path, String key) {
        super(0);
        // Type and enabled are fixed at 0 and true here, so every source made by this lambda uses
        // those two values.
        this.type = 0;
        this.name = name;
        this.path = path;
        this.key = key;
        this.enabled = true;
    }

    @Override
    public final Object invoke() {
        return new WorkBookPageRecordListSource(this.type, this.name, this.path, this.key, this.enabled);
    }
}
