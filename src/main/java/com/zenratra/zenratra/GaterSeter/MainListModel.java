/*
 * Fields start as 0 and null until DashBord's parser calls each setter with the cat_id, cat_name
 * and icon of one catList entry.
 */
package com.zenratra.zenratra.GaterSeter;

/**
 * Plain holder for one top-level category row.
 */
public class MainListModel {
    /**
     * Holds cat_id after Integer.parseInt, not the server's text.
     */
    private int Id;
    private String Iteam_name;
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

    public String getItem_img() {
        return Item_img;
    }

    public void setItem_img(String item_img) {
        Item_img = item_img;
    }
}
