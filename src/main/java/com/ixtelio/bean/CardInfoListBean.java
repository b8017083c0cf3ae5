package com.ixtelio.bean;

/**
 * The company's cars.
 */
public class CardInfoListBean extends ChoiceListBean {
}
