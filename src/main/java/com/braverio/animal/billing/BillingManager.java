/*
 * Wraps a Play Billing client for one subscription product. Building the manager connects to the
 * service and, once connected, loads owned purchases and the product's details into a map.
 * subscribe later reads those details, picks the offer with the cheapest pricing phase, and
 * launches the purchase flow from the held activity. Results from the flow and from the purchase
 * query both go through handlePurchased, which sets the shared purchased flag, acknowledges each
 * purchase and reports the flag to the current listener. Every billing call goes through
 * executeServiceRequest, which connects first when the service is not yet connected.
 */
package com.braverio.animal.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;

public class BillingManager {

    private static final String TAG = "BillingManager";
    /**
     * Static, so the value is shared by every BillingManager in the process and survives destroy;
     * false until a purchase result sets it.
     */
    private static boolean isPurchased;
    private final Activity activity;
    private BillingClient billingClient;
    /**
     * Filled by queryProductDetails keyed by product id and read by subscribe; empty until the
     * details query answers, so an early subscribe finds nothing.
     */
    private final HashMap<String, ProductDetails> productDetailsMap;
    /**
     * Set by subscribe and cleared by destroy; acknowledgePurchase notifies it only while it is
     * non-null.
     */
    private SubscribeListener subscribeListener;
    /**
     * Set true on a successful setup and false on disconnect; decides whether
     * executeServiceRequest runs work now or connects first.
     */
    private boolean isServiceConnected = false;

    public BillingManager(Activity activity) {
        // Activity and map are assigned before billingParams because the connection callback and
        // the details query use both.
        this.activity = activity;
        this.productDetailsMap = new HashMap<>();

        billingParams();
    }

    private void billingParams() {
        // The purchase listener receives the results of launchBillingFlow; routing it to
        // handlePurchased makes new and owned purchases take the same path.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases() // Enable pending purchases
                .setListener(this::handlePurchased) // Listener to handle purchase updates
                .build();

        // Both queries run only after a successful setup, since executeServiceRequest defers them
        // until onBillingSetupFinished reports OK.
        executeServiceRequest(() -> {
            // Start fetching purchases and product details
            queryPurchases();
            queryProductDetails();
        });
    }

    private void queryPurchases() {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingConstants.PRODUCT_TYPE)
                .build();
        // Owned purchases come back through the same handler as new ones, so they also set the
        // flag and are acknowledged.
        billingClient.queryPurchasesAsync(queryPurchasesParams,
                this::handlePurchased);
    }

    private void queryProductDetails() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(buildProductList())
                .build();
        billingClient.queryProductDetailsAsync(
                params,
                (billingResult, productDetailsList) -> {
                    // The billing result code is not checked here, only whether the list has
                    // entries; a product id seen twice keeps the last details.
                    if (!productDetailsList.isEmpty()) {
                        for (ProductDetails productDetails : productDetailsList) {
                            productDetailsMap.put(productDetails.getProductId(), productDetails);
                        }
                    } else {
                        showInfoLog("onProductDetailsResponse: No products");
                    }
                }
        );
    }

    /**
     * The listener is stored even when the flow does not launch, so later acknowledgements still
     * reach it.
     */
    public void subscribe(String productId, SubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
        executeServiceRequest(() -> {
            // Returns without calling the listener when the details query has not yet filled the
            // map for this id.
            if (!productDetailsMap.containsKey(productId)) {
                return;
            }
            ProductDetails productDetails = productDetailsMap.get(productId);

            if (productDetails == null) {
                return;
            }

            // Uses the offer owning the lowest single pricing phase; see leastPricedOfferToken for
            // ties and empty lists.
            String offerToken = leastPricedOfferToken(productDetails.getSubscriptionOfferDetails());

            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(offerToken)
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // The outcome arrives asynchronously at handlePurchased through the client's purchase
            // listener.
            billingClient.launchBillingFlow(activity, billingFlowParams);
        });
    }

    /**
     * Does nothing when the client is null, as after destroy; on a non-OK setup the runnable is
     * dropped and isServiceConnected keeps its value.
     */
    private void startServiceConnection(Runnable executeOnSuccess) {
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        isServiceConnected = true;
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // After a disconnect the next executeServiceRequest calls startConnection
                    // again.
                    isServiceConnected = false;
                }
            });
        }
    }

    /**
     * An OK result with a list acknowledges every purchase in it, and the flag ends up matching
     * the last purchase's state; an empty list leaves the flag untouched. Any other result,
     * including OK with a null list, clears the flag and logs cancel or error.
     */
    private void handlePurchased(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                completePurchase(purchase);
            }
        } else {
            isPurchased = false;
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                showInfoLog("purchase canceled");
            } else {
                showInfoLog("purchase error");
            }
        }
    }

    /**
     * Asks only for PREMIUM_SUB, as a subscription product.
     */
    private ImmutableList<QueryProductDetailsParams.Product> buildProductList() {
        return ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(BillingConstants.PREMIUM_SUB)
                        .setProductType(BillingConstants.PRODUCT_TYPE)
                        .build()
        );
    }

    private void completePurchase(Purchase purchase) {
        // Any state other than PURCHASED sets the flag false; the purchase is sent for
        // acknowledgement either way.
        isPurchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        acknowledgePurchase(purchase);
    }

    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams ackPurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // The listener sees the flag as it stands when the acknowledgement answers, and hears
        // nothing when acknowledgement fails or no listener is set.
        billingClient.acknowledgePurchase(ackPurchaseParams, result -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && subscribeListener != null) {
                subscribeListener.onResult(isPurchased);
            }
        });
    }

    /**
     * Work runs synchronously when already connected; otherwise it runs later inside
     * onBillingSetupFinished, or never if setup fails.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (isServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Keeps the token of the offer owning the cheapest pricing phase across all offers, comparing
     * single phases rather than totals. Example: offer A with phases 0 and 4990000 micros and
     * offer B with 2990000 gives A, because 0 is lowest. Ties keep the earlier offer since the
     * test is strict; a null or empty list returns the empty starting token.
     */
    private String leastPricedOfferToken(
            @Nullable List<ProductDetails.SubscriptionOfferDetails> offerDetails) {
        String offerToken = "";
        long leastPricedOffer = Long.MAX_VALUE;

        if (offerDetails != null) {
            if (!offerDetails.isEmpty()) {
                for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                    // This loop iterates through the pricing phases for a given
                    // subscription plan (i.e. intro, regular) and finds the lowest priced offer
                    // for the subscription plan out of all of the offers.
                    for (ProductDetails.PricingPhase pricingPhase :
                            offerDetail.getPricingPhases().getPricingPhaseList()) {
                        long currentPriceAmountMicros = pricingPhase.getPriceAmountMicros();

                        if (currentPriceAmountMicros < leastPricedOffer) {
                            leastPricedOffer = currentPriceAmountMicros;
                            offerToken = offerDetail.getOfferToken();
                        }
                    }
                }
            }
        }
        return offerToken;
    }

    /**
     * Clears the listener first so pending acknowledgements stop reporting, ends the connection
     * only when the client is ready, then drops the client.
     */
    public void destroy() {
        this.subscribeListener = null;
        if (billingClient != null) {
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
        }
        billingClient = null;
    }

    private void showInfoLog(String log) {
        Log.d(TAG, log);
    }

    /**
     * Reads the static flag, so it reflects the last result seen by any instance.
     */
    public boolean isPurchased() {
        return isPurchased;
    }

    /**
     * Receives the purchased flag after a successful acknowledgement.
     */
    public interface SubscribeListener {
        void onResult(boolean isPurchased);
    }
}
