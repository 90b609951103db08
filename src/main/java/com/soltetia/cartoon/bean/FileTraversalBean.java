package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class FileTraversalBean implements Serializable {
    public List<String> filecontent;
    public String filename;
}
