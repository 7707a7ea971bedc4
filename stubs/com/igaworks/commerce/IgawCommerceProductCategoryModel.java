// Stand-in for the IGAWorks commerce SDK's IgawCommerceProductCategoryModel (not served): a category name.
package com.igaworks.commerce;

public class IgawCommerceProductCategoryModel {
    private final String name;

    private IgawCommerceProductCategoryModel(String name) {
        this.name = name;
    }

    public static IgawCommerceProductCategoryModel create(String name) {
        return new IgawCommerceProductCategoryModel(name);
    }

    @Override
    public String toString() { return name; }
}
