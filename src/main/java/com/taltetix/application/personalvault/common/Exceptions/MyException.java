/*
 * Checked exception that keeps a message code and takes its message text from MessageHelper, so
 * callers can branch on the code.
 */
package com.taltetix.application.personalvault.common.Exceptions;

import android.content.Context;

import com.taltetix.application.personalvault.common.Enums.MessageCodeEnum;
import com.taltetix.application.personalvault.helpers.MessageHelper;

public class MyException extends Exception {
    private MessageCodeEnum messageCode;

    public MyException(Context context, MessageCodeEnum messageCode){
        // The text is looked up once, at construction, using the given context.
        super(MessageHelper.getMessageText(context, messageCode));
        this.messageCode = messageCode;
    }

    public MessageCodeEnum getMessageCode(){
        return this.messageCode;
    }
}
