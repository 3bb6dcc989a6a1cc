package com.welrora.xzwy.room;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * 将一个 List<String> 类型的 json 格式对象转换为 java 对象
 * */
public final class RoomTypeConverts$revertStringList$listType$1 extends TypeToken<List<String>> {
}
