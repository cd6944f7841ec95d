/*
 * Keeps one subcategory's numeric id, its name, a title and an image string. With no constructor
 * arguments, a new instance holds 0 and nulls until each setter is called in turn.
 */
package com.zenratra.zenratra.GaterSeter;

/**
 * Plain holder for one subcategory row.
 */
public class SubListGetSet {
    private int Id;
    private String Iteam_name;
    private String Tital_name;
    private String Item_img;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getIteam_name() {
        return Iteam_name;
    }

    public void setIteam_name(String iteam_name) {
        Iteam_name = iteam_name;
    }

    public void setTital_name(String tital_name) {
        Tital_name = tital_name;
    }

    public String getItem_img() {
        return Item_img;
    }

    public void setItem_img(String item_img) {
        Item_img = item_img;
    }
}
