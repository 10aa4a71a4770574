/*
 * Holds one chosen test parameter value: where its annotation type came from, the wrapped value,
 * its index, the list of all specified values and an optional parameter name. The constructor
 * null-checks the four reference fields but not the index, and it stores the list reference as
 * passed. equals compares all five fields against any TestParameterValueHolder, and hashCode folds
 * them in the same order, so both read the list's current contents.
 */
package com.google.testing.junit.testparameterinjector;

import com.google.common.base.Optional;

import java.util.List;

final class AutoValue_TestParameterAnnotationMethodProcessor_TestParameterValueHolder extends TestParameterAnnotationMethodProcessor.TestParameterValueHolder {

  /**
   * Explicit serialization version id; Java serialization checks it when reading, so changing it
   * makes earlier serialized forms unreadable.
   */
  private static final long serialVersionUID = -6491624726743872379L;

  private final TestParameterAnnotationMethodProcessor.AnnotationTypeOrigin annotationTypeOrigin;

  private final TestParameterValue wrappedValue;

  private final int valueIndex;

  private final List<Object> specifiedValues;

  private final Optional<String> paramName;

  AutoValue_TestParameterAnnotationMethodProcessor_TestParameterValueHolder(
      TestParameterAnnotationMethodProcessor.AnnotationTypeOrigin annotationTypeOrigin,
      TestParameterValue wrappedValue,
      int valueIndex,
      List<Object> specifiedValues,
      Optional<String> paramName) {
    if (annotationTypeOrigin == null) {
      throw new NullPointerException("Null annotationTypeOrigin");
    }
    this.annotationTypeOrigin = annotationTypeOrigin;
    if (wrappedValue == null) {
      throw new NullPointerException("Null wrappedValue");
    }
    this.wrappedValue = wrappedValue;
    // The index is not range-checked against specifiedValues, so any int is accepted.
    this.valueIndex = valueIndex;
    if (specifiedValues == null) {
      throw new NullPointerException("Null specifiedValues");
    }
    // Kept as passed, so a later change to the list also changes what equals and hashCode return
    // for this holder.
    this.specifiedValues = specifiedValues;
    if (paramName == null) {
      throw new NullPointerException("Null paramName");
    }
    this.paramName = paramName;
  }

  @Override
  TestParameterAnnotationMethodProcessor.AnnotationTypeOrigin annotationTypeOrigin() {
    return annotationTypeOrigin;
  }

  @Override
  TestParameterValue wrappedValue() {
    return wrappedValue;
  }

  @Override
  int valueIndex() {
    return valueIndex;
  }

  @Override
  List<Object> specifiedValues() {
    return specifiedValues;
  }

  @Override
  Optional<String> paramName() {
    return paramName;
  }

  @Override
  public String toString() {
    return "TestParameterValueHolder{"
        + "annotationTypeOrigin=" + annotationTypeOrigin + ", "
        + "wrappedValue=" + wrappedValue + ", "
        + "valueIndex=" + valueIndex + ", "
        + "specifiedValues=" + specifiedValues + ", "
        + "paramName=" + paramName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any implementation with equal fields
    // counts as equal.
    if (o instanceof TestParameterAnnotationMethodProcessor.TestParameterValueHolder) {
      TestParameterAnnotationMethodProcessor.TestParameterValueHolder that = (TestParameterAnnotationMethodProcessor.TestParameterValueHolder) o;
      return (this.annotationTypeOrigin.equals(that.annotationTypeOrigin()))
           && (this.wrappedValue.equals(that.wrappedValue()))
           && (this.valueIndex == that.valueIndex())
           && (this.specifiedValues.equals(that.specifiedValues()))
           && (this.paramName.equals(that.paramName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, with valueIndex used directly; int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= annotationTypeOrigin.hashCode();
    h$ *= 1000003;
    h$ ^= wrappedValue.hashCode();
    h$ *= 1000003;
    h$ ^= valueIndex;
    h$ *= 1000003;
    h$ ^= specifiedValues.hashCode();
    h$ *= 1000003;
    h$ ^= paramName.hashCode();
    return h$;
  }

}
