package ui.toast;

import android.view.View;

// 抽象接口
public interface ToastApi {
    // 设置 view
    void setView(View view);
    // 设置Text
    void setText(CharSequence text);
    // 设置 隐藏时间
    void setDuration(int millisecond);
    // 设置 位置
    void setGravity(int gravity, int xOffset, int yOffset);
    // 展示
    void show();
    // 取消
    void cancel();
    // 设置 margin
    void setMargin(float horizontalMargin, float verticalMargin);

}
