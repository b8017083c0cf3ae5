/*
 * Holds one department record as a flat set of mutable properties. Each property has a
 * getter/setter pair that stores or returns the value unchanged, with no validation, no conversion
 * and no link between fields. It implements Serializable, so whole instances can pass through Java
 * object serialization. It also implements OnnShowListener, whose show() method offers the
 * record's dep_name as its display text. Nothing is shared between instances and no call order is
 * needed: any property may be read before it is set, giving null for the String and List fields
 * and 0 for the two int fields.
 */
package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives the stream version from the class structure.
 * Adding, removing or retyping a field therefore makes bytes written under the earlier shape fail
 * to deserialize with InvalidClassException. No field is transient, so every one of them, roleList
 * included, is written.
 */
public class DepartmentBean implements Serializable, OnnShowListener {

    /**
     * Typed with a wildcard, so code reading it sees elements only as Object and cannot add
     * anything but null without a cast. Because the bean is Serializable, serialization succeeds
     * only if the runtime list and each of its elements are serializable; otherwise writeObject
     * throws NotSerializableException.
     */
    private List<?> roleList;
    /**
     * by91 and the other by9x fields are separate opaque strings scattered through the
     * declarations. Nothing in this class reads or combines them, so each holds only what its own
     * setter last stored.
     */
    private String by91;
    private String using_flag;
    private String mail;
    /**
     * A primitive int, unlike the surrounding strings, so an absent value reads as 0 and cannot be
     * told apart from an explicit level of 0.
     */
    private int tree_level;
    private String update_person_id;
    private String xt_zhxgip;
    private String xt_lrsj;
    private String distribution_person_id;
    private String xt_zxyy;
    private String xt_lrrbmid;
    private String repeal_flag;
    /**
     * Dates in this bean, such as this one and valid_end_date, are plain strings. No parsing or
     * ordering check happens here, so a begin value later than the end value is stored as given.
     */
    private String valid_begin_date;
    /**
     * Also a primitive int, so two records that never had it set both hold 0 and compare equal on
     * it.
     */
    private int dep_sort;
    private String by96;
    private String tel;
    private String by94;
    private String fax;
    private String by95;
    private String xt_zhxgrxm;
    private String by92;
    private String customer_type_id;
    private String by93;
    /**
     * dep_id and parent_dep_id are independent strings. Nothing here checks that the parent
     * exists, differs from dep_id, or agrees with tree_level.
     */
    private String dep_id;
    private String distribution_person_name;
    private String xt_cjsj;
    private String xt_zxbz;
    private String insert_person_name;
    private String parent_dep_id;
    private String xt_lrrxm;
    private String internet;
    private String code;
    private String insert_user_id;
    private String level_id;
    private String xt_zhxgrbm;
    private String insert_time;
    private String record_sort;
    private String remark;
    /**
     * insert_time and update_time are independent strings. Setting update_time does not touch
     * insert_time or any other field, and no setter stamps a time on its own.
     */
    private String update_time;
    private String update_user_id;
    private String spec_id;
    private String valid_type;
    private String xt_lrrbm;
    private String customer_type_name;
    private String xt_lrip;
    private String address;
    private String dep_type_id;
    private String update_person_name;
    private String xt_lrrid;
    /**
     * This is the value show() returns, so renaming a department through setDep_name changes the
     * text it offers right away; no copy is cached.
     */
    private String dep_name;
    private String valid_end_date;
    private String xt_zhxgrid;
    private String insert_person_id;
    private String xt_zhxgrbmid;
    private String xt_zhxgsj;
    private String describe;
    private String stand_code;
    private String record_describe;
    private String business_id;

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes the returned
     * list (if it is modifiable) changes this bean's roleList too.
     */
    public List<?> getRoleList() {
        return roleList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getRoleList. Passing null clears the field.
     */
    public void setRoleList(List<?> roleList) {
        this.roleList = roleList;
    }

    public String getBy91() {
        return by91;
    }

    public void setBy91(String by91) {
        this.by91 = by91;
    }

    public String getUsing_flag() {
        return using_flag;
    }

    public void setUsing_flag(String using_flag) {
        this.using_flag = using_flag;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public int getTree_level() {
        return tree_level;
    }

    /**
     * Accepts any int, negative included; no range is enforced.
     */
    public void setTree_level(int tree_level) {
        this.tree_level = tree_level;
    }

    public String getUpdate_person_id() {
        return update_person_id;
    }

    public void setUpdate_person_id(String update_person_id) {
        this.update_person_id = update_person_id;
    }

    public String getXt_zhxgip() {
        return xt_zhxgip;
    }

    public void setXt_zhxgip(String xt_zhxgip) {
        this.xt_zhxgip = xt_zhxgip;
    }

    public String getXt_lrsj() {
        return xt_lrsj;
    }

    public void setXt_lrsj(String xt_lrsj) {
        this.xt_lrsj = xt_lrsj;
    }

    public String getDistribution_person_id() {
        return distribution_person_id;
    }

    public void setDistribution_person_id(String distribution_person_id) {
        this.distribution_person_id = distribution_person_id;
    }

    public String getXt_zxyy() {
        return xt_zxyy;
    }

    public void setXt_zxyy(String xt_zxyy) {
        this.xt_zxyy = xt_zxyy;
    }

    public String getXt_lrrbmid() {
        return xt_lrrbmid;
    }

    public void setXt_lrrbmid(String xt_lrrbmid) {
        this.xt_lrrbmid = xt_lrrbmid;
    }

    public String getRepeal_flag() {
        return repeal_flag;
    }

    public void setRepeal_flag(String repeal_flag) {
        this.repeal_flag = repeal_flag;
    }

    public String getValid_begin_date() {
        return valid_begin_date;
    }

    public void setValid_begin_date(String valid_begin_date) {
        this.valid_begin_date = valid_begin_date;
    }

    public int getDep_sort() {
        return dep_sort;
    }

    /**
     * Accepts any int with no range check, the same as setTree_level.
     */
    public void setDep_sort(int dep_sort) {
        this.dep_sort = dep_sort;
    }

    public String getBy96() {
        return by96;
    }

    public void setBy96(String by96) {
        this.by96 = by96;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getBy94() {
        return by94;
    }

    public void setBy94(String by94) {
        this.by94 = by94;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getBy95() {
        return by95;
    }

    public void setBy95(String by95) {
        this.by95 = by95;
    }

    public String getXt_zhxgrxm() {
        return xt_zhxgrxm;
    }

    public void setXt_zhxgrxm(String xt_zhxgrxm) {
        this.xt_zhxgrxm = xt_zhxgrxm;
    }

    public String getBy92() {
        return by92;
    }

    public void setBy92(String by92) {
        this.by92 = by92;
    }

    public String getCustomer_type_id() {
        return customer_type_id;
    }

    public void setCustomer_type_id(String customer_type_id) {
        this.customer_type_id = customer_type_id;
    }

    public String getBy93() {
        return by93;
    }

    public void setBy93(String by93) {
        this.by93 = by93;
    }

    public String getDep_id() {
        return dep_id;
    }

    /**
     * Stores the identifier as given; null is accepted, and nothing here keeps dep_id unique
     * across instances.
     */
    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getDistribution_person_name() {
        return distribution_person_name;
    }

    public void setDistribution_person_name(String distribution_person_name) {
        this.distribution_person_name = distribution_person_name;
    }

    public String getXt_cjsj() {
        return xt_cjsj;
    }

    public void setXt_cjsj(String xt_cjsj) {
        this.xt_cjsj = xt_cjsj;
    }

    public String getXt_zxbz() {
        return xt_zxbz;
    }

    public void setXt_zxbz(String xt_zxbz) {
        this.xt_zxbz = xt_zxbz;
    }

    public String getInsert_person_name() {
        return insert_person_name;
    }

    public void setInsert_person_name(String insert_person_name) {
        this.insert_person_name = insert_person_name;
    }

    public String getParent_dep_id() {
        return parent_dep_id;
    }

    public void setParent_dep_id(String parent_dep_id) {
        this.parent_dep_id = parent_dep_id;
    }

    public String getXt_lrrxm() {
        return xt_lrrxm;
    }

    public void setXt_lrrxm(String xt_lrrxm) {
        this.xt_lrrxm = xt_lrrxm;
    }

    public String getInternet() {
        return internet;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInsert_user_id() {
        return insert_user_id;
    }

    public void setInsert_user_id(String insert_user_id) {
        this.insert_user_id = insert_user_id;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getXt_zhxgrbm() {
        return xt_zhxgrbm;
    }

    public void setXt_zhxgrbm(String xt_zhxgrbm) {
        this.xt_zhxgrbm = xt_zhxgrbm;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(String insert_time) {
        this.insert_time = insert_time;
    }

    public String getRecord_sort() {
        return record_sort;
    }

    public void setRecord_sort(String record_sort) {
        this.record_sort = record_sort;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_user_id() {
        return update_user_id;
    }

    public void setUpdate_user_id(String update_user_id) {
        this.update_user_id = update_user_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getValid_type() {
        return valid_type;
    }

    public void setValid_type(String valid_type) {
        this.valid_type = valid_type;
    }

    public String getXt_lrrbm() {
        return xt_lrrbm;
    }

    public void setXt_lrrbm(String xt_lrrbm) {
        this.xt_lrrbm = xt_lrrbm;
    }

    public String getCustomer_type_name() {
        return customer_type_name;
    }

    public void setCustomer_type_name(String customer_type_name) {
        this.customer_type_name = customer_type_name;
    }

    public String getXt_lrip() {
        return xt_lrip;
    }

    public void setXt_lrip(String xt_lrip) {
        this.xt_lrip = xt_lrip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDep_type_id() {
        return dep_type_id;
    }

    public void setDep_type_id(String dep_type_id) {
        this.dep_type_id = dep_type_id;
    }

    public String getUpdate_person_name() {
        return update_person_name;
    }

    public void setUpdate_person_name(String update_person_name) {
        this.update_person_name = update_person_name;
    }

    public String getXt_lrrid() {
        return xt_lrrid;
    }

    public void setXt_lrrid(String xt_lrrid) {
        this.xt_lrrid = xt_lrrid;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getValid_end_date() {
        return valid_end_date;
    }

    /**
     * Stored without comparison against valid_begin_date, so the pair may be in any order.
     */
    public void setValid_end_date(String valid_end_date) {
        this.valid_end_date = valid_end_date;
    }

    public String getXt_zhxgrid() {
        return xt_zhxgrid;
    }

    public void setXt_zhxgrid(String xt_zhxgrid) {
        this.xt_zhxgrid = xt_zhxgrid;
    }

    public String getInsert_person_id() {
        return insert_person_id;
    }

    public void setInsert_person_id(String insert_person_id) {
        this.insert_person_id = insert_person_id;
    }

    public String getXt_zhxgrbmid() {
        return xt_zhxgrbmid;
    }

    public void setXt_zhxgrbmid(String xt_zhxgrbmid) {
        this.xt_zhxgrbmid = xt_zhxgrbmid;
    }

    public String getXt_zhxgsj() {
        return xt_zhxgsj;
    }

    public void setXt_zhxgsj(String xt_zhxgsj) {
        this.xt_zhxgsj = xt_zhxgsj;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getStand_code() {
        return stand_code;
    }

    public void setStand_code(String stand_code) {
        this.stand_code = stand_code;
    }

    public String getRecord_describe() {
        return record_describe;
    }

    public void setRecord_describe(String record_describe) {
        this.record_describe = record_describe;
    }

    public String getBusiness_id() {
        return business_id;
    }

    /**
     * Like every other setter here, this replaces the previous value outright with no merge, so
     * setting null erases whatever was stored.
     */
    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    /**
     * Fulfils OnnShowListener by handing back dep_name unchanged. It returns null when the name
     * was never set or was set to null, so a caller displaying it must cope with null.
     */
    @Override
    public String show() {
        return dep_name;
    }
}
