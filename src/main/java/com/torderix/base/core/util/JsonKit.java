/*
 * Wraps Gson so callers read JSON through nodes that answer null instead of throwing. Reader turns
 * text into a Node, asObject narrows it to an ObjectNode, get steps to a child, and asString reads
 * the value. Mapper is the writing side and holds its own Gson instance.
 */
package com.torderix.base.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * JSON工具：Mapper序列化对象，Reader把文本读成节点
 */
public final class JsonKit {

    private JsonKit() {
    }

    public static final class Mapper {
        private final Gson gson = new Gson();

        public String toJson(Object object) {
            return gson.toJson(object);
        }
    }

    /**
     * 一个JSON值；缺失或不是对应类型时取到null
     */
    public static class Node {
        /**
         * May be null, meaning absent or unparseable; every accessor checks for this.
         */
        final JsonElement element;

        Node(JsonElement element) {
            this.element = element;
        }

        public ObjectNode asObject() {
            // Null for absent, JSON null, primitive or array values, so callers must check before
            // calling get.
            return element != null && element.isJsonObject() ? new ObjectNode(element.getAsJsonObject()) : null;
        }

        /**
         * 文本取原文，其他值取其JSON文本，缺失或null为null
         */
        public String asString() {
            if (element == null || element.isJsonNull()) {
                return null;
            }
            if (element.isJsonPrimitive()) {
                // Primitives give their text form: 12 gives "12", true gives "true", and strings
                // come back without quotes.
                return element.getAsString();
            }
            // Arrays and objects come back as compact JSON text, e.g. "[1,2]".
            return element.toString();
        }
    }

    public static final class ObjectNode extends Node {
        ObjectNode(JsonObject object) {
            super(object);
        }

        public Node get(String key) {
            // A missing key yields a Node over null rather than null, so get(...).asString()
            // returns null instead of throwing. The cast holds because ObjectNode's constructor
            // only ever stores a JsonObject.
            return new Node(((JsonObject) element).get(key));
        }
    }

    public static final class Reader {
        /**
         * 不是合法JSON时得到空节点
         */
        public Node parse(String text) {
            if (text == null) {
                return new Node(null);
            }
            try {
                return new Node(JsonParser.parseString(text));
            } catch (JsonSyntaxException e) {
                return new Node(null);
            }
        }
    }
}
