// Stand-in for Stripe's payment-flow ViewPager.
package com.stripe.android.view;

/**
 * Swiping is not blocked here, unlike Stripe's pager, which blocks it by default.
 */
public class PaymentFlowViewPager extends androidx.viewpager.widget.ViewPager {
}
