// Stand-in for FireEye's value patterns (com.github.yoojia.fireeye.ValuePattern; not served): the
// text-length bounds the BLE test screens use.
package com.github.yoojia.fireeye;

public enum ValuePattern {
    MaxLength {
        @Override
        boolean isValid(String text, long value) {
            return text.length() <= value;
        }

        @Override
        String message(long value) {
            return "最多输入" + value + "个字符";
        }
    },
    MinLength {
        @Override
        boolean isValid(String text, long value) {
            return text.length() >= value;
        }

        @Override
        String message(long value) {
            return "最少输入" + value + "个字符";
        }
    };

    private long value;

    public ValuePattern setValue(long value) {
        this.value = value;
        return this;
    }

    long getValue() {
        return value;
    }

    abstract boolean isValid(String text, long value);

    abstract String message(long value);
}
