/*
 * Value object for one test parameter: the text used for it in the test name, the value itself,
 * which may be null, and its index in the source the value came from. Only the name is required.
 * equals treats two null values as equal and hashCode maps a null value to 0, so the two stay
 * consistent when the value is null.
 */
package com.google.testing.junit.testparameterinjector;

import javax.annotation.Nullable;

final class AutoValue_TestInfo_TestInfoParameter extends TestInfo.TestInfoParameter {

  private final String valueInTestName;

  private final @Nullable Object value;

  private final int indexInValueSource;

  AutoValue_TestInfo_TestInfoParameter(
      String valueInTestName,
      @Nullable Object value,
      int indexInValueSource) {
    if (valueInTestName == null) {
      throw new NullPointerException("Null valueInTestName");
    }
    this.valueInTestName = valueInTestName;
    this.value = value;
    // The index is stored unchecked, so any int, including a negative one, is accepted.
    this.indexInValueSource = indexInValueSource;
  }

  @Override
  String getValueInTestName() {
    return valueInTestName;
  }

  @Override
  @Nullable Object getValue() {
    return value;
  }

  @Override
  int getIndexInValueSource() {
    return indexInValueSource;
  }

  @Override
  public String toString() {
    return "TestInfoParameter{"
        + "valueInTestName=" + valueInTestName + ", "
        + "value=" + value + ", "
        + "indexInValueSource=" + indexInValueSource
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any TestInfoParameter through its getters, so another implementation with
    // equal fields counts as equal.
    if (o instanceof TestInfo.TestInfoParameter) {
      TestInfo.TestInfoParameter that = (TestInfo.TestInfoParameter) o;
      return (this.valueInTestName.equals(that.getValueInTestName()))
           && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()))
           && (this.indexInValueSource == that.getIndexInValueSource());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= valueInTestName.hashCode();
    h$ *= 1000003;
    h$ ^= (value == null) ? 0 : value.hashCode();
    h$ *= 1000003;
    h$ ^= indexInValueSource;
    return h$;
  }

}
