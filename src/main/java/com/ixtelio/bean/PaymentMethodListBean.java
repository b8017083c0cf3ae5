package com.ixtelio.bean;

/**
 * The payment methods (付款方式).
 */
public class PaymentMethodListBean extends ChoiceListBean {
}
