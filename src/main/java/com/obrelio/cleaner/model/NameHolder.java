/*
 * Holds one mutable name, which is null until setName is called.
 */
package com.obrelio.cleaner.model;

public class NameHolder {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
