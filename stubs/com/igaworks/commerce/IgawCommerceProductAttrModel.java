// Stand-in for the IGAWorks commerce SDK's IgawCommerceProductAttrModel (not served): a product's attributes.
package com.igaworks.commerce;

import java.util.HashMap;
import java.util.Map;

public class IgawCommerceProductAttrModel {
    private final Map<String, String> attrs;

    public IgawCommerceProductAttrModel(Map<String, String> attrs) {
        this.attrs = new HashMap<String, String>(attrs);
    }

    @Override
    public String toString() { return attrs.toString(); }
}
