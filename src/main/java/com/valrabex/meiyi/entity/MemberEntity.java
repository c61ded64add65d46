/*
 * Plain data holder for a locally stored member: a key plus a nickname and a phone number. It is
 * filled either through the no-argument constructor and setters or all at once through the
 * three-argument constructor.
 */
package com.valrabex.meiyi.entity;

/**
 * 本地会员（表 MEMBER_ENTITY，见 MemberEntityDao），按昵称或手机号查询
 */
public class MemberEntity implements Entity {

    /**
     * Boxed Long, so the key may be null.
     */
    private Long id;
    private String nickName;
    private String phoneNumber;

    public MemberEntity() {
    }

    public MemberEntity(Long id, String nickName, String phoneNumber) {
        this.id = id;
        this.nickName = nickName;
        this.phoneNumber = phoneNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
