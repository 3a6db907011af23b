/*
 * Combines the generated binding mappers of two modules, so a single lookup covers the layouts of
 * both.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melsanor.zikao.xintiku.DataBinderMapperImpl());
    addMapper(new com.melsanor.usercenter.DataBinderMapperImpl());
  }
}
