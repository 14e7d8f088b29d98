package com.talrera.dmlove.utils;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills a holder's View fields from its item view: a field named like an id in R.id gets the
 * view with that id.
 */
public class ViewUtil {

    public static void autoFind(Object holder, View root) {
        String pkg = root.getContext().getPackageName();
        // Superclasses are walked too, so inherited View fields get filled. The walk stops before
        // Object.
        for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                int id = root.getResources().getIdentifier(field.getName(), "id", pkg);
                // getIdentifier gives 0 when no id has that name, and such a field keeps its
                // current value.
                if (id == 0) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // findViewById returns null when the id is not under root, and that null is
                    // stored.
                    field.set(holder, root.findViewById(id));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
