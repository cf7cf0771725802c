package com.news.hotheadlines.framwork.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 反射调用工具
 */
public class ReflexUtil {

    public static Object callStaticMethod(String className, String methodName, Class<?>[] paramTypes, Object[] args) throws Exception {
        return findMethod(Class.forName(className), methodName, paramTypes).invoke(null, args);
    }

    public static Object newInstance(String className, Class<?>[] paramTypes, Object[] args) throws Exception {
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(paramTypes);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    public static Object callMethod(Object target, String methodName, Class<?>[] paramTypes, Object[] args) throws Exception {
        return findMethod(target.getClass(), methodName, paramTypes).invoke(target, args);
    }

    /**
     * 在类及其父类中查找方法
     */
    private static Method findMethod(Class<?> cls, String methodName, Class<?>[] paramTypes) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // 继续在父类中查找
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + methodName);
    }
}
