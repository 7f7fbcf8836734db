/*
 * Holds one device report as a tree of Wire protobuf messages: the root carries three nested
 * messages (Wrapper, Snapshot, Identity) and five string fields, and each nested class may hold
 * further messages down to Option and Batch. Every class follows the same pattern: public fields
 * tagged with @ProtoField wire numbers, an equals that compares every field pairwise, and a
 * hashCode that folds the fields with a multiplier of 37 and caches the result in the hashCode
 * field inherited from Message. Equality and hashing recurse through the tree, so comparing two
 * reports compares every nested field. Because the cached hash is computed only once, fields must
 * not be changed after hashCode has first been called on that instance or on any ancestor.
 */
package com.alipay.deviceid.module.message;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Root message of the report; nested messages are reached only through its wrapper, snapshot and
 * identity fields, and any of them may be null.
 */
public final class DeviceReport extends Message {

    /**
     * Nested message fields carry no Datatype in their annotation because the field type is itself
     * a Message subclass; tag numbers identify fields on the wire, so they must stay unique within
     * the class and unchanged for already-encoded data to decode.
     */
    @ProtoField(tag = 1)
    public Wrapper wrapper;
    @ProtoField(tag = 2)
    public Snapshot snapshot;
    @ProtoField(tag = 3)
    public Identity identity;
    /**
     * String fields use tags 4 to 8 after the three nested messages; a new field needs an unused
     * tag and must be added to both equals and hashCode.
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public String deviceId;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public String appKey;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public String sdkVersion;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public String channel;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public String locale;

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits first; instanceof then rejects null and other classes, and the
        // && chain stops at the first unequal field, comparing each pair through the two-argument
        // equals helper inherited from Message.
        return o == this || (o instanceof DeviceReport && equals(wrapper, ((DeviceReport) o).wrapper) && equals(snapshot, ((DeviceReport) o).snapshot) && equals(identity, ((DeviceReport) o).identity) && equals(deviceId, ((DeviceReport) o).deviceId) && equals(appKey, ((DeviceReport) o).appKey) && equals(sdkVersion, ((DeviceReport) o).sdkVersion) && equals(channel, ((DeviceReport) o).channel) && equals(locale, ((DeviceReport) o).locale));
    }

    @Override
    public int hashCode() {
        // Reads the cached value; zero means no hash has been stored yet.
        int result = hashCode;
        // A report whose fields all fold to exactly 0 (for example, all eight fields null) is
        // never cached and is recomputed on every call, which gives the same result.
        if (result == 0) {
            // Nested messages contribute their own cached hashes, so hashing the root also
            // computes and caches the hashes of all non-null descendants.
            result = wrapper != null ? wrapper.hashCode() : 0;
            result = result * 37 + (snapshot != null ? snapshot.hashCode() : 0);
            result = result * 37 + (identity != null ? identity.hashCode() : 0);
            result = result * 37 + (deviceId != null ? deviceId.hashCode() : 0);
            result = result * 37 + (appKey != null ? appKey.hashCode() : 0);
            result = result * 37 + (sdkVersion != null ? sdkVersion.hashCode() : 0);
            result = result * 37 + (channel != null ? channel.hashCode() : 0);
            result = result * 37 + (locale != null ? locale.hashCode() : 0);
            // Caching makes later calls cheap but also freezes the value; changing a public field
            // afterwards leaves hashCode out of step with equals.
            hashCode = result;
        }
        return result;
    }

    /**
     * Single-field holder around Flags; an empty Wrapper equals any other Wrapper whose flags is
     * also null.
     */
    public static final class Wrapper extends Message {

        @ProtoField(tag = 1)
        public Flags flags;

        @Override
        public boolean equals(Object o) {
            // Equal only when both flags fields match, including both being null.
            return o == this || (o instanceof Wrapper && equals(flags, ((Wrapper) o).flags));
        }

        @Override
        public int hashCode() {
            // With flags null, the result is 0 and is never stored, so it is recomputed each time
            // at trivial cost.
            int result = hashCode;
            if (result == 0) {
                result = flags != null ? flags.hashCode() : 0;
                hashCode = result;
            }
            return result;
        }

        /**
         * Environment flags plus string details and two repeated string lists, twelve fields in
         * all, tags 1 to 12, with hooks at tag 4 between the booleans.
         */
        public static final class Flags extends Message {

            /**
             * Shared defaults for the boolean flags, each false; the fields themselves start as
             * null rather than holding these values.
             */
            public static final Boolean DEFAULT_ROOTED = false;
            public static final Boolean DEFAULT_DEBUGGABLE = false;
            public static final Boolean DEFAULT_EMULATOR = false;
            public static final Boolean DEFAULT_VIRTUAL = false;
            public static final Boolean DEFAULT_PROXIED = false;
            /**
             * Collections.emptyList returns a shared immutable list, so code that uses these
             * defaults must copy before adding elements.
             */
            public static final List<String> DEFAULT_HOOKS = Collections.emptyList();
            public static final List<String> DEFAULT_MODULES = Collections.emptyList();

            @ProtoField(tag = 1, type = Datatype.BOOL)
            public Boolean rooted;

            @ProtoField(tag = 2, type = Datatype.BOOL)
            public Boolean debuggable;

            @ProtoField(tag = 3, type = Datatype.BOOL)
            public Boolean emulator;

            /**
             * Repeated field: a list of strings in wire order; null and an empty list are both
             * possible states of the field.
             */
            @ProtoField(tag = 4, label = Label.REPEATED, type = Datatype.STRING)
            public List<String> hooks;

            @ProtoField(tag = 5, type = Datatype.BOOL)
            public Boolean virtual;

            @ProtoField(tag = 6, type = Datatype.BOOL)
            public Boolean proxied;

            @ProtoField(tag = 7, type = Datatype.STRING)
            public String kernelVersion;

            @ProtoField(tag = 8, type = Datatype.STRING)
            public String bootId;

            @ProtoField(tag = 9, type = Datatype.STRING)
            public String cpuAbi;

            @ProtoField(tag = 10, type = Datatype.STRING)
            public String cpuModel;

            @ProtoField(tag = 11, type = Datatype.STRING)
            public String bootloader;

            /**
             * Second repeated string list, at tag 12, the last tag in this class.
             */
            @ProtoField(tag = 12, label = Label.REPEATED, type = Datatype.STRING)
            public List<String> modules;

            @Override
            public boolean equals(Object o) {
                // List fields compare element by element in order, so the same strings in a
                // different order make two Flags unequal.
                return o == this || (o instanceof Flags && equals(rooted, ((Flags) o).rooted) && equals(debuggable, ((Flags) o).debuggable) && equals(emulator, ((Flags) o).emulator) && equals(hooks, ((Flags) o).hooks) && equals(virtual, ((Flags) o).virtual) && equals(proxied, ((Flags) o).proxied) && equals(kernelVersion, ((Flags) o).kernelVersion) && equals(bootId, ((Flags) o).bootId) && equals(cpuAbi, ((Flags) o).cpuAbi) && equals(cpuModel, ((Flags) o).cpuModel) && equals(bootloader, ((Flags) o).bootloader) && equals(modules, ((Flags) o).modules));
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    // Boolean hashes are 1231 for true and 1237 for false, so a null flag (0)
                    // hashes differently from an explicit false.
                    result = rooted != null ? rooted.hashCode() : 0;
                    result = result * 37 + (debuggable != null ? debuggable.hashCode() : 0);
                    result = result * 37 + (emulator != null ? emulator.hashCode() : 0);
                    // A null list adds 1 instead of 0; since an empty List also hashes to 1, null
                    // and empty lists give the same hash, which is allowed even if equals treats
                    // them differently.
                    result = result * 37 + (hooks != null ? hooks.hashCode() : 1);
                    result = result * 37 + (virtual != null ? virtual.hashCode() : 0);
                    result = result * 37 + (proxied != null ? proxied.hashCode() : 0);
                    result = result * 37 + (kernelVersion != null ? kernelVersion.hashCode() : 0);
                    result = result * 37 + (bootId != null ? bootId.hashCode() : 0);
                    result = result * 37 + (cpuAbi != null ? cpuAbi.hashCode() : 0);
                    result = result * 37 + (cpuModel != null ? cpuModel.hashCode() : 0);
                    result = result * 37 + (bootloader != null ? bootloader.hashCode() : 0);
                    // Same null-list rule as hooks; with rooted true and every other field null
                    // the fold starts at 1231 and the two lists each add 1 along the way.
                    result = result * 37 + (modules != null ? modules.hashCode() : 1);
                    hashCode = result;
                }
                return result;
            }
        }
    }

    /**
     * Groups four nested messages, Record, Settings, Profile and Detail, with no scalar fields of
     * its own.
     */
    public static final class Snapshot extends Message {

        @ProtoField(tag = 1)
        public Record record;

        @ProtoField(tag = 2)
        public Settings settings;

        @ProtoField(tag = 3)
        public Profile profile;

        @ProtoField(tag = 4)
        public Detail detail;

        @Override
        public boolean equals(Object o) {
            // Recurses into each nested message's equals, so two Snapshots are equal only if their
            // whole subtrees match.
            return o == this || (o instanceof Snapshot && equals(record, ((Snapshot) o).record) && equals(settings, ((Snapshot) o).settings) && equals(profile, ((Snapshot) o).profile) && equals(detail, ((Snapshot) o).detail));
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Nested hashes are folded in field order; swapping two equal-hash subtrees
                // between fields would still change the result because each earlier value is
                // multiplied by 37 again.
                result = record != null ? record.hashCode() : 0;
                result = result * 37 + (settings != null ? settings.hashCode() : 0);
                result = result * 37 + (profile != null ? profile.hashCode() : 0);
                result = result * 37 + (detail != null ? detail.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * Application detail strings plus one nested Group at tag 7, the only non-string field
         * here.
         */
        public static final class Detail extends Message {

            @ProtoField(tag = 1, type = Datatype.STRING)
            public String bundleId;

            @ProtoField(tag = 2, type = Datatype.STRING)
            public String packageName;

            @ProtoField(tag = 3, type = Datatype.STRING)
            public String versionName;

            @ProtoField(tag = 4, type = Datatype.STRING)
            public String signature;

            @ProtoField(tag = 5, type = Datatype.STRING)
            public String installer;

            @ProtoField(tag = 6, type = Datatype.STRING)
            public String source;

            /**
             * Nested message field; a null group contributes 0 to the hash and compares equal only
             * to another null group.
             */
            @ProtoField(tag = 7)
            public Group group;

            @ProtoField(tag = 8, type = Datatype.STRING)
            public String category;

            @Override
            public boolean equals(Object o) {
                // Eight-field comparison in tag order; the first mismatch ends the chain.
                return o == this || (o instanceof Detail && equals(bundleId, ((Detail) o).bundleId) && equals(packageName, ((Detail) o).packageName) && equals(versionName, ((Detail) o).versionName) && equals(signature, ((Detail) o).signature) && equals(installer, ((Detail) o).installer) && equals(source, ((Detail) o).source) && equals(group, ((Detail) o).group) && equals(category, ((Detail) o).category));
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    result = bundleId != null ? bundleId.hashCode() : 0;
                    result = result * 37 + (packageName != null ? packageName.hashCode() : 0);
                    result = result * 37 + (versionName != null ? versionName.hashCode() : 0);
                    result = result * 37 + (signature != null ? signature.hashCode() : 0);
                    result = result * 37 + (installer != null ? installer.hashCode() : 0);
                    result = result * 37 + (source != null ? source.hashCode() : 0);
                    // Group's hash is computed, and cached on the Group, the first time this
                    // Detail is hashed.
                    result = result * 37 + (group != null ? group.hashCode() : 0);
                    result = result * 37 + (category != null ? category.hashCode() : 0);
                    hashCode = result;
                }
                return result;
            }

            /**
             * List of Item messages with a title and subtitle.
             */
            public static final class Group extends Message {

                /**
                 * Immutable shared empty list of Item for a default; the items field itself starts
                 * null.
                 */
                public static final List<Item> DEFAULT_ITEMS = Collections.emptyList();

                /**
                 * Repeated message field: the annotation has a label but no type because the
                 * element type Item is a Message.
                 */
                @ProtoField(tag = 1, label = Label.REPEATED)
                public List<Item> items;

                @ProtoField(tag = 2, type = Datatype.STRING)
                public String title;

                @ProtoField(tag = 3, type = Datatype.STRING)
                public String subtitle;

                @Override
                public boolean equals(Object o) {
                    // Items compare as lists, so order and element equality both matter.
                    return o == this || (o instanceof Group && equals(items, ((Group) o).items) && equals(title, ((Group) o).title) && equals(subtitle, ((Group) o).subtitle));
                }

                @Override
                public int hashCode() {
                    int result = hashCode;
                    if (result == 0) {
                        // With every field null the result is 1, then 1*37 = 37, then 37*37 =
                        // 1369; that nonzero value is cached.
                        result = items != null ? items.hashCode() : 1;
                        result = result * 37 + (title != null ? title.hashCode() : 0);
                        result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
                        hashCode = result;
                    }
                    return result;
                }
            }

            /**
             * Key, value and display strings plus a repeated list of Option messages at tag 1.
             */
            public static final class Item extends Message {

                public static final List<Option> DEFAULT_OPTIONS = Collections.emptyList();

                /**
                 * Repeated Option messages; a null list and an empty list hash alike but may not
                 * be equal under equals.
                 */
                @ProtoField(tag = 1, label = Label.REPEATED)
                public List<Option> options;

                @ProtoField(tag = 2, type = Datatype.STRING)
                public String label;

                @ProtoField(tag = 3, type = Datatype.STRING)
                public String hint;

                @ProtoField(tag = 4, type = Datatype.STRING)
                public String key;

                @ProtoField(tag = 5, type = Datatype.STRING)
                public String value;

                @ProtoField(tag = 6, type = Datatype.STRING)
                public String unit;

                @ProtoField(tag = 7, type = Datatype.STRING)
                public String format;

                @ProtoField(tag = 8, type = Datatype.STRING)
                public String description;

                @Override
                public boolean equals(Object o) {
                    // Compares the option list first, then the seven strings in tag order.
                    return o == this || (o instanceof Item && equals(options, ((Item) o).options) && equals(label, ((Item) o).label) && equals(hint, ((Item) o).hint) && equals(key, ((Item) o).key) && equals(value, ((Item) o).value) && equals(unit, ((Item) o).unit) && equals(format, ((Item) o).format) && equals(description, ((Item) o).description));
                }

                @Override
                public int hashCode() {
                    int result = hashCode;
                    if (result == 0) {
                        // Starting at 1 and multiplying by 37 seven times overflows int silently;
                        // an Item with every field null gives 37^7 wrapped to 442,596,621, which
                        // is cached like any other value.
                        result = options != null ? options.hashCode() : 1;
                        result = result * 37 + (label != null ? label.hashCode() : 0);
                        result = result * 37 + (hint != null ? hint.hashCode() : 0);
                        result = result * 37 + (key != null ? key.hashCode() : 0);
                        result = result * 37 + (value != null ? value.hashCode() : 0);
                        result = result * 37 + (unit != null ? unit.hashCode() : 0);
                        result = result * 37 + (format != null ? format.hashCode() : 0);
                        result = result * 37 + (description != null ? description.hashCode() : 0);
                        hashCode = result;
                    }
                    return result;
                }
            }

            /**
             * One option entry: six strings and a boolean enabled at tag 4.
             */
            public static final class Option extends Message {

                /**
                 * False default for enabled; the field itself is null until set.
                 */
                public static final Boolean DEFAULT_ENABLED = false;

                @ProtoField(tag = 1, type = Datatype.STRING)
                public String code;

                @ProtoField(tag = 2, type = Datatype.STRING)
                public String name;

                @ProtoField(tag = 3, type = Datatype.STRING)
                public String type;

                /**
                 * Boolean wrapper so that unset (null) stays distinct from false in both equals
                 * and hashCode.
                 */
                @ProtoField(tag = 4, type = Datatype.BOOL)
                public Boolean enabled;

                @ProtoField(tag = 5, type = Datatype.STRING)
                public String state;

                @ProtoField(tag = 6, type = Datatype.STRING)
                public String extra;

                @ProtoField(tag = 7, type = Datatype.STRING)
                public String url;

                @Override
                public boolean equals(Object o) {
                    // Seven pairwise comparisons in tag order.
                    return o == this || (o instanceof Option && equals(code, ((Option) o).code) && equals(name, ((Option) o).name) && equals(type, ((Option) o).type) && equals(enabled, ((Option) o).enabled) && equals(state, ((Option) o).state) && equals(extra, ((Option) o).extra) && equals(url, ((Option) o).url));
                }

                @Override
                public int hashCode() {
                    int result = hashCode;
                    if (result == 0) {
                        // Example: with only enabled true, three null strings give 0, then 0*37 +
                        // 1231 = 1231, and three more null strings multiply by 37 each time,
                        // giving 1231 * 50653 = 62,353,843.
                        result = code != null ? code.hashCode() : 0;
                        result = result * 37 + (name != null ? name.hashCode() : 0);
                        result = result * 37 + (type != null ? type.hashCode() : 0);
                        result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
                        result = result * 37 + (state != null ? state.hashCode() : 0);
                        result = result * 37 + (extra != null ? extra.hashCode() : 0);
                        result = result * 37 + (url != null ? url.hashCode() : 0);
                        hashCode = result;
                    }
                    return result;
                }
            }
        }

        /**
         * Fifteen fields of environment strings, an active flag, a repeated tag list and an INT64
         * timestamp.
         */
        public static final class Profile extends Message {

            /**
             * Defaults for the flag, the tag list and the timestamp: false, an immutable empty
             * list and 0L.
             */
            public static final Boolean DEFAULT_ACTIVE = false;
            public static final List<String> DEFAULT_TAGS = Collections.emptyList();
            public static final Long DEFAULT_TIMESTAMP = 0L;

            @ProtoField(tag = 1, type = Datatype.STRING)
            public String id;

            @ProtoField(tag = 2, type = Datatype.BOOL)
            public Boolean active;

            @ProtoField(tag = 3, type = Datatype.STRING)
            public String region;

            @ProtoField(tag = 4, type = Datatype.STRING)
            public String carrier;

            @ProtoField(tag = 5, type = Datatype.STRING)
            public String network;

            @ProtoField(tag = 6, type = Datatype.STRING)
            public String country;

            @ProtoField(tag = 7, type = Datatype.STRING)
            public String language;

            @ProtoField(tag = 8, type = Datatype.STRING)
            public String timezone;

            @ProtoField(tag = 9, type = Datatype.STRING)
            public String platform;

            @ProtoField(tag = 10, type = Datatype.STRING)
            public String arch;

            @ProtoField(tag = 11, type = Datatype.STRING)
            public String kernel;

            /**
             * Repeated strings, unlike Record.tags, which is a single string; the two hash
             * differently when null.
             */
            @ProtoField(tag = 12, label = Label.REPEATED, type = Datatype.STRING)
            public List<String> tags;

            @ProtoField(tag = 13, type = Datatype.STRING)
            public String token;

            @ProtoField(tag = 14, type = Datatype.STRING)
            public String nonce;

            /**
             * INT64 maps to Long; null means unset and stays distinct from 0L.
             */
            @ProtoField(tag = 15, type = Datatype.INT64)
            public Long timestamp;

            @Override
            public boolean equals(Object o) {
                // Fifteen pairwise comparisons, including the tag list by element order.
                return o == this || (o instanceof Profile && equals(id, ((Profile) o).id) && equals(active, ((Profile) o).active) && equals(region, ((Profile) o).region) && equals(carrier, ((Profile) o).carrier) && equals(network, ((Profile) o).network) && equals(country, ((Profile) o).country) && equals(language, ((Profile) o).language) && equals(timezone, ((Profile) o).timezone) && equals(platform, ((Profile) o).platform) && equals(arch, ((Profile) o).arch) && equals(kernel, ((Profile) o).kernel) && equals(tags, ((Profile) o).tags) && equals(token, ((Profile) o).token) && equals(nonce, ((Profile) o).nonce) && equals(timestamp, ((Profile) o).timestamp));
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    result = id != null ? id.hashCode() : 0;
                    result = result * 37 + (active != null ? active.hashCode() : 0);
                    result = result * 37 + (region != null ? region.hashCode() : 0);
                    result = result * 37 + (carrier != null ? carrier.hashCode() : 0);
                    result = result * 37 + (network != null ? network.hashCode() : 0);
                    result = result * 37 + (country != null ? country.hashCode() : 0);
                    result = result * 37 + (language != null ? language.hashCode() : 0);
                    result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
                    result = result * 37 + (platform != null ? platform.hashCode() : 0);
                    result = result * 37 + (arch != null ? arch.hashCode() : 0);
                    result = result * 37 + (kernel != null ? kernel.hashCode() : 0);
                    // Null list contributes 1, matching an empty list's hash.
                    result = result * 37 + (tags != null ? tags.hashCode() : 1);
                    result = result * 37 + (token != null ? token.hashCode() : 0);
                    result = result * 37 + (nonce != null ? nonce.hashCode() : 0);
                    // Long hashes fold the high and low 32 bits with XOR, so for example 5L
                    // contributes 5.
                    result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
                    hashCode = result;
                }
                return result;
            }
        }

        /**
         * Twenty fields, tags 1 to 20: eighteen strings and two Booleans, enabled at tag 5 and
         * visible at tag 18.
         */
        public static final class Settings extends Message {

            /**
             * Boolean.FALSE is not a compile-time constant, so it is assigned during class
             * initialization.
             */
            public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;
            /**
             * Static fields initialize in textual order; this line must stay after
             * DEFAULT_ENABLED, or it would copy null instead of FALSE.
             */
            public static final Boolean DEFAULT_VISIBLE = Settings.DEFAULT_ENABLED;

            @ProtoField(tag = 1, type = Datatype.STRING)
            public String name;

            @ProtoField(tag = 2, type = Datatype.STRING)
            public String value;

            @ProtoField(tag = 3, type = Datatype.STRING)
            public String type;

            @ProtoField(tag = 4, type = Datatype.STRING)
            public String mode;

            @ProtoField(tag = 5, type = Datatype.BOOL)
            public Boolean enabled;

            @ProtoField(tag = 6, type = Datatype.STRING)
            public String scope;

            @ProtoField(tag = 7, type = Datatype.STRING)
            public String level;

            @ProtoField(tag = 8, type = Datatype.STRING)
            public String source;

            @ProtoField(tag = 9, type = Datatype.STRING)
            public String target;

            @ProtoField(tag = 10, type = Datatype.STRING)
            public String path;

            @ProtoField(tag = 11, type = Datatype.STRING)
            public String key;

            @ProtoField(tag = 12, type = Datatype.STRING)
            public String version;

            @ProtoField(tag = 13, type = Datatype.STRING)
            public String format;

            @ProtoField(tag = 14, type = Datatype.STRING)
            public String charset;

            @ProtoField(tag = 15, type = Datatype.STRING)
            public String encoding;

            @ProtoField(tag = 16, type = Datatype.STRING)
            public String locale;

            @ProtoField(tag = 17, type = Datatype.STRING)
            public String region;

            /**
             * Second Boolean; null, true and false hash to 0, 1231 and 1237.
             */
            @ProtoField(tag = 18, type = Datatype.BOOL)
            public Boolean visible;

            @ProtoField(tag = 19, type = Datatype.STRING)
            public String note;

            @ProtoField(tag = 20, type = Datatype.STRING)
            public String extra;

            @Override
            public boolean equals(Object o) {
                // Compares all twenty fields in tag order; any new field must be added here and to
                // hashCode in the same position.
                return o == this || (o instanceof Settings && equals(name, ((Settings) o).name) && equals(value, ((Settings) o).value) && equals(type, ((Settings) o).type) && equals(mode, ((Settings) o).mode) && equals(enabled, ((Settings) o).enabled) && equals(scope, ((Settings) o).scope) && equals(level, ((Settings) o).level) && equals(source, ((Settings) o).source) && equals(target, ((Settings) o).target) && equals(path, ((Settings) o).path) && equals(key, ((Settings) o).key) && equals(version, ((Settings) o).version) && equals(format, ((Settings) o).format) && equals(charset, ((Settings) o).charset) && equals(encoding, ((Settings) o).encoding) && equals(locale, ((Settings) o).locale) && equals(region, ((Settings) o).region) && equals(visible, ((Settings) o).visible) && equals(note, ((Settings) o).note) && equals(extra, ((Settings) o).extra));
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    // Folds twenty fields; the intermediate products overflow int and wrap, which
                    // is expected for hashing.
                    result = name != null ? name.hashCode() : 0;
                    result = result * 37 + (value != null ? value.hashCode() : 0);
                    result = result * 37 + (type != null ? type.hashCode() : 0);
                    result = result * 37 + (mode != null ? mode.hashCode() : 0);
                    result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
                    result = result * 37 + (scope != null ? scope.hashCode() : 0);
                    result = result * 37 + (level != null ? level.hashCode() : 0);
                    result = result * 37 + (source != null ? source.hashCode() : 0);
                    result = result * 37 + (target != null ? target.hashCode() : 0);
                    result = result * 37 + (path != null ? path.hashCode() : 0);
                    result = result * 37 + (key != null ? key.hashCode() : 0);
                    result = result * 37 + (version != null ? version.hashCode() : 0);
                    result = result * 37 + (format != null ? format.hashCode() : 0);
                    result = result * 37 + (charset != null ? charset.hashCode() : 0);
                    result = result * 37 + (encoding != null ? encoding.hashCode() : 0);
                    result = result * 37 + (locale != null ? locale.hashCode() : 0);
                    result = result * 37 + (region != null ? region.hashCode() : 0);
                    result = result * 37 + (visible != null ? visible.hashCode() : 0);
                    result = result * 37 + (note != null ? note.hashCode() : 0);
                    result = result * 37 + (extra != null ? extra.hashCode() : 0);
                    // Cached on first call; later edits to any of the twenty fields are not
                    // reflected.
                    hashCode = result;
                }
                return result;
            }
        }

        /**
         * Fifteen string fields and one nested Metrics message at tag 10.
         */
        public static final class Record extends Message {

            @ProtoField(tag = 1, type = Datatype.STRING)
            public String appId;

            @ProtoField(tag = 2, type = Datatype.STRING)
            public String appName;

            @ProtoField(tag = 3, type = Datatype.STRING)
            public String appVersion;

            @ProtoField(tag = 4, type = Datatype.STRING)
            public String buildId;

            @ProtoField(tag = 5, type = Datatype.STRING)
            public String sdkName;

            @ProtoField(tag = 6, type = Datatype.STRING)
            public String sdkVersion;

            @ProtoField(tag = 7, type = Datatype.STRING)
            public String deviceModel;

            @ProtoField(tag = 8, type = Datatype.STRING)
            public String osName;

            @ProtoField(tag = 9, type = Datatype.STRING)
            public String osVersion;

            /**
             * Nested message in the middle of the string fields; null gives 0 in the hash.
             */
            @ProtoField(tag = 10)
            public Metrics metrics;

            @ProtoField(tag = 11, type = Datatype.STRING)
            public String session;

            @ProtoField(tag = 12, type = Datatype.STRING)
            public String user;

            @ProtoField(tag = 13, type = Datatype.STRING)
            public String event;

            @ProtoField(tag = 14, type = Datatype.STRING)
            public String payload;

            /**
             * Single string, not repeated, so a null value adds 0 rather than the 1 used for
             * lists.
             */
            @ProtoField(tag = 15, type = Datatype.STRING)
            public String tags;

            @ProtoField(tag = 16, type = Datatype.STRING)
            public String checksum;

            @Override
            public boolean equals(Object o) {
                // Sixteen comparisons; metrics recurses into Metrics.equals and then Batch.equals.
                return o == this || (o instanceof Record && equals(appId, ((Record) o).appId) && equals(appName, ((Record) o).appName) && equals(appVersion, ((Record) o).appVersion) && equals(buildId, ((Record) o).buildId) && equals(sdkName, ((Record) o).sdkName) && equals(sdkVersion, ((Record) o).sdkVersion) && equals(deviceModel, ((Record) o).deviceModel) && equals(osName, ((Record) o).osName) && equals(osVersion, ((Record) o).osVersion) && equals(metrics, ((Record) o).metrics) && equals(session, ((Record) o).session) && equals(user, ((Record) o).user) && equals(event, ((Record) o).event) && equals(payload, ((Record) o).payload) && equals(tags, ((Record) o).tags) && equals(checksum, ((Record) o).checksum));
            }

            @Override
            public int hashCode() {
                int result = hashCode;
                if (result == 0) {
                    result = appId != null ? appId.hashCode() : 0;
                    result = result * 37 + (appName != null ? appName.hashCode() : 0);
                    result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
                    result = result * 37 + (buildId != null ? buildId.hashCode() : 0);
                    result = result * 37 + (sdkName != null ? sdkName.hashCode() : 0);
                    result = result * 37 + (sdkVersion != null ? sdkVersion.hashCode() : 0);
                    result = result * 37 + (deviceModel != null ? deviceModel.hashCode() : 0);
                    result = result * 37 + (osName != null ? osName.hashCode() : 0);
                    result = result * 37 + (osVersion != null ? osVersion.hashCode() : 0);
                    result = result * 37 + (metrics != null ? metrics.hashCode() : 0);
                    result = result * 37 + (session != null ? session.hashCode() : 0);
                    result = result * 37 + (user != null ? user.hashCode() : 0);
                    result = result * 37 + (event != null ? event.hashCode() : 0);
                    result = result * 37 + (payload != null ? payload.hashCode() : 0);
                    // Null string contributes 0, unlike the list fields elsewhere, which
                    // contribute 1.
                    result = result * 37 + (tags != null ? tags.hashCode() : 0);
                    result = result * 37 + (checksum != null ? checksum.hashCode() : 0);
                    hashCode = result;
                }
                return result;
            }

            /**
             * A nested Batch and an INT64 count.
             */
            public static final class Metrics extends Message {

                /**
                 * Zero default for count; the field starts null, not 0L.
                 */
                public static final Long DEFAULT_COUNT = 0L;

                @ProtoField(tag = 1)
                public Batch batch;

                /**
                 * Long wrapper keeps unset (null) apart from an explicit 0L.
                 */
                @ProtoField(tag = 2, type = Datatype.INT64)
                public Long count;

                @Override
                public boolean equals(Object o) {
                    // Two-field comparison: batch recursively, then count.
                    return o == this || (o instanceof Metrics && equals(batch, ((Metrics) o).batch) && equals(count, ((Metrics) o).count));
                }

                @Override
                public int hashCode() {
                    int result = hashCode;
                    if (result == 0) {
                        // Example: batch null and count 5L give 0*37 + 5 = 5, which is cached.
                        result = batch != null ? batch.hashCode() : 0;
                        result = result * 37 + (count != null ? count.hashCode() : 0);
                        hashCode = result;
                    }
                    return result;
                }

                /**
                 * Four parallel-looking repeated string lists; nothing here checks that keys and
                 * values have matching lengths.
                 */
                public static final class Batch extends Message {

                    /**
                     * Four shared immutable empty lists used as defaults; copy before modifying.
                     */
                    public static final List<String> DEFAULT_KEYS = Collections.emptyList();
                    public static final List<String> DEFAULT_VALUES = Collections.emptyList();
                    public static final List<String> DEFAULT_LABELS = Collections.emptyList();
                    public static final List<String> DEFAULT_TAGS = Collections.emptyList();

                    /**
                     * Repeated strings; element order is preserved and matters to equals.
                     */
                    @ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.STRING)
                    public List<String> keys;

                    @ProtoField(tag = 2, label = Label.REPEATED, type = Datatype.STRING)
                    public List<String> values;

                    @ProtoField(tag = 3, label = Label.REPEATED, type = Datatype.STRING)
                    public List<String> labels;

                    @ProtoField(tag = 4, label = Label.REPEATED, type = Datatype.STRING)
                    public List<String> tags;

                    @Override
                    public boolean equals(Object o) {
                        // Each list is compared element by element in order.
                        return o == this || (o instanceof Batch && equals(keys, ((Batch) o).keys) && equals(values, ((Batch) o).values) && equals(labels, ((Batch) o).labels) && equals(tags, ((Batch) o).tags));
                    }

                    @Override
                    public int hashCode() {
                        int result = hashCode;
                        if (result == 0) {
                            // With all four lists null the fold is 1, 38, 1407, then 52060, a
                            // nonzero value that is cached.
                            result = keys != null ? keys.hashCode() : 1;
                            result = result * 37 + (values != null ? values.hashCode() : 1);
                            result = result * 37 + (labels != null ? labels.hashCode() : 1);
                            result = result * 37 + (tags != null ? tags.hashCode() : 1);
                            hashCode = result;
                        }
                        return result;
                    }
                }
            }
        }
    }

    /**
     * Four string fields, tags 1 to 4.
     */
    public static final class Identity extends Message {

        @ProtoField(tag = 1, type = Datatype.STRING)
        public String model;

        @ProtoField(tag = 2, type = Datatype.STRING)
        public String brand;

        @ProtoField(tag = 3, type = Datatype.STRING)
        public String serial;

        @ProtoField(tag = 4, type = Datatype.STRING)
        public String osVersion;

        @Override
        public boolean equals(Object o) {
            // Four pairwise comparisons in tag order.
            return o == this || (o instanceof Identity && equals(model, ((Identity) o).model) && equals(brand, ((Identity) o).brand) && equals(serial, ((Identity) o).serial) && equals(osVersion, ((Identity) o).osVersion));
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // An Identity with all fields null hashes to 0 and is recomputed on each call.
                result = model != null ? model.hashCode() : 0;
                result = result * 37 + (brand != null ? brand.hashCode() : 0);
                result = result * 37 + (serial != null ? serial.hashCode() : 0);
                result = result * 37 + (osVersion != null ? osVersion.hashCode() : 0);
                // Stored only when nonzero, following the same cache rule as every other class
                // here.
                hashCode = result;
            }
            return result;
        }
    }
}
