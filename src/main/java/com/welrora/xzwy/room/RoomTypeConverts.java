/*
 * Room type converters that let a column hold a SmartBookBean, a RectF, a ScoreSdkResultBean or a
 * list of strings. Each value is stored as JSON text and rebuilt from that text when read, with
 * JsonUtils doing the work in both directions. A null value passes through as null in every
 * converter except revertStringList, which returns an empty list.
 */
package com.welrora.xzwy.room;

import android.graphics.RectF;

import androidx.room.TypeConverter;

import com.welrora.drameren.model.SmartBookBean;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.utils.JsonUtils;

/**
 * 自定义 room 数据库 使用到的数据类型的转换器
 */
public final class RoomTypeConverts {

    /**
     * Serializes the bean to JSON text, so the column holds whatever fields JsonUtils writes out.
     */
    @TypeConverter
    public final String convertSmartBookBean(SmartBookBean smartBookBean) {
        if (smartBookBean == null){
            return null;
        }else {
            return JsonUtils.toJson(smartBookBean);
        }
    }

    /**
     * Parses the stored JSON back into a SmartBookBean; a null column gives null.
     */
    @TypeConverter
    public final SmartBookBean revertSmartBookBean(String data) {
        if (data == null) {
            return null;
        } else {
            return (SmartBookBean) JsonUtils.fromJson(data, SmartBookBean.class);
        }
    }

    /**
     * Stores the rectangle's edges as a JSON object, so revertRectF can rebuild an equal RectF.
     */
    @TypeConverter
    public final String convertRectF(RectF rectF) {
        if (rectF == null){
            return null;
        }else {
            return JsonUtils.toJson(rectF);
        }
    }

    @TypeConverter
    public final RectF revertRectF(String data) {
        if (data == null) {
            return null;
        } else {
            return (RectF) JsonUtils.fromJson(data, RectF.class);
        }
    }

    /**
     * A null column gives a new empty ArrayList rather than null, so callers can iterate the
     * result without checking. Non-null text is parsed with the shared Gson instance.
     */
    @TypeConverter
    public final List<String> revertStringList(String data) {
        if (data == null) {
            return new ArrayList<>();
        } else {
            // The TypeToken subclass captures List<String> as a full generic Type, which a plain
            // List.class cannot carry because of type erasure.
            Type type = new RoomTypeConverts$revertStringList$listType$1().getType();
            return JsonUtils.gson.fromJson(data, type);
        }
    }

    /**
     * The list is written as a JSON array; a null list becomes a null column.
     */
    @TypeConverter
    public final String convertStringList(List<String> list) {
        if (list == null){
            return null;
        }else {
            return JsonUtils.toJson(list);
        }
    }

    @TypeConverter
    public final String convertScoreSdkResultBean(ScoreSdkResultBean scoreSdkResultBean) {
        if (scoreSdkResultBean == null){
            return null;
        }else {
            return JsonUtils.toJson(scoreSdkResultBean);
        }
    }

    /**
     * Mirrors convertScoreSdkResultBean; a null column gives null.
     */
    @TypeConverter
    public final ScoreSdkResultBean revertScoreSdkResultBean(String data) {
        if (data == null) {
            return null;
        } else {
            return (ScoreSdkResultBean) JsonUtils.fromJson(data, ScoreSdkResultBean.class);
        }
    }
}
