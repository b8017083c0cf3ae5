package com.ixtelio.bean;

/**
 * The programmes (方案) of a contract.
 */
public class ProgrammeListBean extends ChoiceListBean {
}
