/*
 * Pairs a MessageCodeEnum with a message text so both travel together as one result; both are set
 * at construction and can be changed later through the setters.
 */
package com.taltetix.application.personalvault.models;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;

public class MessageModel {
    private MessageCodeEnum messageCodeEnum;
    private String message;

    public MessageModel(MessageCodeEnum messageCodeEnum, String message) {
        this.messageCodeEnum = messageCodeEnum;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public MessageCodeEnum getMessageCodeEnum() {
        return messageCodeEnum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCodeEnum(MessageCodeEnum messageCodeEnum) {
        this.messageCodeEnum = messageCodeEnum;
    }
}
