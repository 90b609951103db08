/*
 * Serializable record of a name, an int id and a pic flag, with plain getters and setters and no
 * checks.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class FacialBean implements Serializable {
    private String name;
    /**
     * id is an int, so a bean that was never set reads as id 0.
     */
    private int id;
    private boolean pic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPic() {
        return pic;
    }

    public void setPic(boolean pic) {
        this.pic = pic;
    }
}
