package app.text;

public final class SqlLike {

    private SqlLike() {
    }

    /**
     * A LIKE pattern: wrap('%', "an", '%') gives "%an%". Wildcards inside text are kept as they are.
     */
    public static String wrap(char prefix, String text, char suffix) {
        return prefix + text + suffix;
    }
}
