package com.bravanor.zanjabil;

/**
 * One row of a topic list in BenefitsByCategory: its id, its name and its image.
 */
public class ListCategory {

    private int id;
    private String name;
    private int img;

    public ListCategory(int id, String name, int img) {
        this.id = id;
        this.name = name;
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
