/*
 * Serializable region tree node: children nests further CityTo levels and is null until set.
 */
package com.welrara.applibrary.domain.address;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CityTo implements Serializable {

    private String name;
    private String code;
    private List<CityTo> children;
}
