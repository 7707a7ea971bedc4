// Stand-in for the IGAWorks commerce SDK's IgawCommerceProductModel (not served): holds a purchased product.
package com.igaworks.commerce;

public class IgawCommerceProductModel {
    private final String sku, name;
    private final double price, discount;
    private final int quantity;
    private final IgawCommerce.Currency currency;
    private final IgawCommerceProductCategoryModel category;
    private final IgawCommerceProductAttrModel attrs;

    private IgawCommerceProductModel(String sku, String name, double price, double discount, int quantity,
                                     IgawCommerce.Currency currency, IgawCommerceProductCategoryModel category,
                                     IgawCommerceProductAttrModel attrs) {
        this.sku = sku;
        this.name = name;
        this.price = price;
        this.discount = discount;
        this.quantity = quantity;
        this.currency = currency;
        this.category = category;
        this.attrs = attrs;
    }

    public static IgawCommerceProductModel create(String sku, String name, double price, double discount, int quantity,
                                                  IgawCommerce.Currency currency, IgawCommerceProductCategoryModel category,
                                                  IgawCommerceProductAttrModel attrs) {
        return new IgawCommerceProductModel(sku, name, price, discount, quantity, currency, category, attrs);
    }

    @Override
    public String toString() {
        return sku + "/" + name + " " + price + "-" + discount + " x" + quantity + " " + currency + " " + category + " " + attrs;
    }
}
