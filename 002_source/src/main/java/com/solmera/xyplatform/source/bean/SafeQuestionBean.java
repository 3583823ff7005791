/*
 * Read-only holder for ten security question strings, q0 to q9, each with a getter. Nothing in
 * this class assigns the fields: there is no constructor and there are no setters. Every getter
 * returns null unless the fields are filled by means outside this class.
 */
package com.solmera.xyplatform.source.bean;

import java.io.Serializable;

/**
 * 安全密保问题Bean
 */
public class SafeQuestionBean implements Serializable {

    private static final long serialVersionUID = 1350368429562043670L;

    private String q0;

    private String q1;

    private String q2;

    private String q3;

    private String q4;

    private String q5;

    private String q6;

    private String q7;

    private String q8;

    private String q9;

    public String getQ0() {
        return q0;
    }

    public String getQ1() {
        return q1;
    }

    public String getQ2() {
        return q2;
    }

    public String getQ3() {
        return q3;
    }

    public String getQ4() {
        return q4;
    }

    public String getQ5() {
        return q5;
    }

    public String getQ6() {
        return q6;
    }

    public String getQ7() {
        return q7;
    }

    public String getQ8() {
        return q8;
    }

    public String getQ9() {
        return q9;
    }

}
