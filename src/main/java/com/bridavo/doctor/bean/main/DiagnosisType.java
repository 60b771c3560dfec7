/*
 * Maps consultation kinds between their numeric string codes, the enum constants and localized
 * display names from string resources. Lookups fall back to VIDEO for anything that is not the
 * image-text or audio code or name.
 */
package com.bridavo.doctor.bean.main;

import com.example.sodoctor.R;

import app.core.AppHelper;

//问诊类型:（1:图文 ，2:语音 ，3:视频）
public enum DiagnosisType {
    IMG_TXT("1"),//图文1
    AUDIO("2"),//语音2
    VIDEO("3");//视频3

    public String code;

    DiagnosisType(String code) {
        this.code = code;

    }


    //根据code获取名称，code 不是数字时原样返回
    public static String getName(String code) {
        String name = code;
        try {
            // Parsed only to reject non-numeric codes: "abc" or null throws and the input is
            // returned unchanged, while any other number, say "7", gets the video name.
            Integer.valueOf(code);
            if (IMG_TXT.getCode().equals(code)) {
                name = AppHelper.getAppContext().getString(R.string.diagnosis_type_img);
            } else if (AUDIO.getCode().equals(code)) {
                name = AppHelper.getAppContext().getString(R.string.diagnosis_type_audio);
            } else {
                name = AppHelper.getAppContext().getString(R.string.diagnosis_type_video);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return name;
    }

    //根据类型获取名称
    public static String getName(DiagnosisType type) {
        // A null type throws here, since getCode is called on it.
        return getName(type.getCode());
    }

    //根据code获取类型
    public static DiagnosisType getByCode(String code) {
        // A null code does not throw here and falls through to VIDEO.
        if (IMG_TXT.getCode().equals(code)) {
            return IMG_TXT;
        } else if (AUDIO.getCode().equals(code)) {
            return AUDIO;
        } else {
            return VIDEO;
        }
    }
    //根据名称获取类型
    public static DiagnosisType getByName(String name) {
        // Names are read from resources on each call, so a name from another locale maps to VIDEO.
        String imgName = AppHelper.getAppContext().getString(R.string.diagnosis_type_img);
        String audioName = AppHelper.getAppContext().getString(R.string.diagnosis_type_audio);
        if (imgName.equals(name)) {
            return IMG_TXT;
        } else if (audioName.equals(name)) {
            return AUDIO;
        } else {
            return VIDEO;
        }
    }

    public String getCode() {
        return code;
    }
}
