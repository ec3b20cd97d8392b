package com.dh.commonutilslib;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 实体属性复制
 */
public class BeanCopyUtils {

    /**
     * 把 source 自身类声明的（非 static、非 final）字段值复制到 target 上；target 须是同一个类或其子类的对象
     */
    public static void copyProperties(Object source, Object target) {
        if (source == null || target == null) {
            return;
        }
        Class<?> clazz = source.getClass();
        if (!clazz.isInstance(target)) {
            throw new IllegalArgumentException("target is not a " + clazz.getName());
        }
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(target, field.get(source));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("copy field " + field.getName() + " failed", e);
            }
        }
    }
}
