/*
 * Holds no data; it only tags an entity so FogSystem's aspect selects it.
 */
package com.pelvalio.hotel.entities.ecs.components;

import com.artemis.Component;

public class FogComponent extends Component {
}
