/*
 * Groups DailyItem docs under an area and a classification, each with an English variant, plus a
 * count. The count is stored apart from docs, and no method here keeps the two in step.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class ClassifyList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String area;
    private String englishArea;
    private List<DailyItem> docs;
    private String classification;
    private String englishClassification;
    private int count;
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getEnglishArea() {
        return englishArea;
    }

    public void setEnglishArea(String englishArea) {
        this.englishArea = englishArea;
    }

    public List<DailyItem> getDocs() {
        return docs;
    }

    public void setDocs(List<DailyItem> docs) {
        this.docs = docs;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getEnglishClassification() {
        return englishClassification;
    }

    public void setEnglishClassification(String englishClassification) {
        this.englishClassification = englishClassification;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Lists docs, classification and count only; area, englishArea and englishClassification are
     * left out. docs prints through List.toString, so each DailyItem shows as its default Object
     * text.
     */
    @Override
    public String toString() {
        return "ClassifyList{" +
                "docs=" + docs +
                ", classification='" + classification + '\'' +
                ", count=" + count +
                '}';
    }
}
