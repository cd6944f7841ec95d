package com.zenratra.zenratra.GaterSeter;

/**
 * Plain holder for one exercise row. Steps holds a JSON object's text, as the server sends it.
 */
public class SubToSubListGetSet {
    private int Id;
    private String Iteam_name;
    private String Steps;
    private String Info;
    private String Item_img;

    public void setId(int id) {
        Id = id;
    }

    public String getIteam_name() {
        return Iteam_name;
    }

    public void setIteam_name(String iteam_name) {
        Iteam_name = iteam_name;
    }

    public String getSteps() {
        return Steps;
    }

    public void setSteps(String steps) {
        Steps = steps;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public String getItem_img() {
        return Item_img;
    }

    public void setItem_img(String item_img) {
        Item_img = item_img;
    }
}
