/*
 * Holds the subscription product id and product type used for billing queries.
 */
package com.braverio.animal.billing;

import com.android.billingclient.api.BillingClient;

public class BillingConstants {

    public static final String PREMIUM_SUB = "com.petsubsanimal";

    public static final String PRODUCT_TYPE = BillingClient.ProductType.SUBS;
}
