package com.dh.selectimagelib.bean;

import java.util.ArrayList;

public class ImageFolder {

    public String name;
    public int count;
    public boolean isSelected;
    public ArrayList<ImageItem> images;
}
