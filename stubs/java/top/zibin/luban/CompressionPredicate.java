// Stands in for Luban's (top.zibin.luban) CompressionPredicate, a library no registry serves.
package top.zibin.luban;

public interface CompressionPredicate {

    /**
     * @return true to compress the file at path, false to pass it on unchanged
     */
    boolean apply(String path);
}
