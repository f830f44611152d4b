/*
 * Serializable pairing of a province name with its CityTo tree.
 */
package com.welrara.applibrary.domain.address;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ProvinceTo implements Serializable {

    private String provinceName;
    private List<CityTo> citys;
}
