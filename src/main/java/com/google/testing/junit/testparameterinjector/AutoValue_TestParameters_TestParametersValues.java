/*
 * Pairs a name with a map from String keys to Object values. The constructor throws
 * NullPointerException if either is null and stores the map as passed. equals accepts any
 * TestParametersValues with an equal name and an equal map, and hashCode combines the name and map
 * hashes in that order.
 */
package com.google.testing.junit.testparameterinjector;

import java.util.Map;

final class AutoValue_TestParameters_TestParametersValues extends TestParameters.TestParametersValues {

  private final String name;

  private final Map<String, Object> parametersMap;

  AutoValue_TestParameters_TestParametersValues(
      String name,
      Map<String, Object> parametersMap) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (parametersMap == null) {
      throw new NullPointerException("Null parametersMap");
    }
    this.parametersMap = parametersMap;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public Map<String, Object> parametersMap() {
    return parametersMap;
  }

  @Override
  public String toString() {
    return "TestParametersValues{"
        + "name=" + name + ", "
        + "parametersMap=" + parametersMap
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TestParameters.TestParametersValues) {
      TestParameters.TestParametersValues that = (TestParameters.TestParametersValues) o;
      return (this.name.equals(that.name()))
           && (this.parametersMap.equals(that.parametersMap()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Map equality and map hashes depend only on the entries, not on the map class or its
    // iteration order, so maps of different kinds with the same entries give equal results.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= parametersMap.hashCode();
    return h$;
  }

}
