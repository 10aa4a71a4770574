package at.cyvovio.features.competitions
