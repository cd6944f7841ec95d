package com.zenratra.zenratra;

public class AppConstant {

    /**
     * These category ids are shared mutable statics and stay null until assigned.
     */
    public static String Cat_id, sub_cat_id;

    /*ad_status*/
    /*0* FB*/
    /*1* GOO*/
    /* 2* FB/GOO*/
    /* 3 * GOO/FB*/
}
