/*
 * Checked exception that carries a MessageCodeEnum; its message text comes from MessageHelper for
 * that code at construction, so callers can read both the text and the code.
 */
package com.taltetix.application.personalvault.ui.exceptions;

import android.content.Context;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.helpers.MessageHelper;

public class MessageCodeException extends Exception {
    private MessageCodeEnum messageCode;

    public MessageCodeException(Context context, MessageCodeEnum code){
        super(MessageHelper.getMessageText(context, code));
        messageCode = code;
    }

    public MessageCodeEnum getMessageCode(){
        return messageCode;
    }
}
