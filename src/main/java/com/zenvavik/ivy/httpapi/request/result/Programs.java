/*
 * Result holding a Banner array and an array of Program entries, with helpers that pick programs
 * out of actList by their getType value. Each lookup scans actList in order. The single-result
 * helpers return the first match or null, and getSmallProgram collects every entry whose type is
 * not 1, so a null actList gives null or an empty list.
 */
package com.zenvavik.ivy.httpapi.request.result;

import com.zenvavik.ivy.entity.Banner;
import com.zenvavik.ivy.entity.Program;

import java.util.ArrayList;
import java.util.List;

public class Programs implements BaseResult {

    private Banner[] list;

    private Program[] actList;

    public Banner[] getList() {
        return list;
    }

    public void setList(Banner[] list) {
        this.list = list;
    }

    public Program[] getActList() {
        return actList;
    }

    public void setActList(Program[] actList) {
        this.actList = actList;
    }

    // type 1: big program
    public Program getBigProgram() {
        if (actList != null) {
            for (Program program : actList) {
                if (1 == program.getType()) {
                    return program;
                }
            }
        }
        return null;
    }

    /**
     * Keeps every entry whose type is not 1, in array order, including types 2 and 3. For types
     * [2, 1, 3, 1] it returns the type-2 and type-3 programs, while getBigProgram returns the
     * second element.
     */
    public List<Program> getSmallProgram() {
        List<Program> list = new ArrayList<Program>();
        if (actList != null) {
            for (Program program : actList) {
                if (1 != program.getType()) {
                    list.add(program);
                }
            }
        }
        return list;
    }

    // type 2: left program
    public Program getLeftProgram() {
        if (actList != null) {
            for (Program program : actList) {
                if (2 == program.getType()) {
                    return program;
                }
            }
        }
        return null;
    }

    // type 3: right program
    public Program getRightProgram() {
        if (actList != null) {
            for (Program program : actList) {
                if (3 == program.getType()) {
                    return program;
                }
            }
        }
        return null;
    }
}
